/*
 * Callbacks that both connection threads invoke while holding this object's monitor.
 */
package DordeBex;

import java.net.Socket;

public interface iNetEvent {
    void onConnect(Socket socket);
    void onDisConnect(Socket socket);
    void onHandler(Socket client,String msg);
}
