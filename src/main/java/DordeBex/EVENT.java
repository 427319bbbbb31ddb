/*
 * Event codes as plain ints; they are public and non-final, so any code may reassign them.
 */
package DordeBex;

//константы событий
public class EVENT {
    public static int CLICK=1;
    public static int ACTIVATE=2;
    public static int DEACTIVATE=3;
    public static int DRAG=4;
    public static int PAINT=5;
    public static int KEYPRESS=6;
    public static int DRAGEND=7;
}
