/*
 * Int field selectors for widgets. The numbering skips 9, 13 and 14, and the fields are non-final,
 * so any code can change them.
 */
package DordeBex;

public class WidgetFild {
    public static int POS_X=1;
    public static int POS_Y=2;
    public static int SIZE_X=3;
    public static int SIZE_Y=4;
    public static int VISIBLE=5;
    public static int DRAGDROP=6;
    public static int TCOLOR=7;
    public static int FCOLOR=8;
    public static int NAME=10;
    public static int FATHER=11;
    public static int TEXT=12;
    public static int TEX1=15;
    public static int TEX2=16;
    public static int TEX3=17;
}
