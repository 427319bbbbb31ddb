/*
 * Binds the listening port in the constructor, so a bind failure is thrown to whoever creates the
 * thread. It then accepts connections in a loop and starts one ClientHandleThread per socket, all
 * sharing one handler. Any accept failure ends the loop silently.
 */
package DordeBex;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class ServerThread extends Thread{
    public ServerSocket server;
    iNetEvent netEvent;
    int port;
    public ServerThread(int _port,iNetEvent event) throws IOException{//Конструктор класса
        port=_port;
        netEvent=event;
        server = new ServerSocket(port);
    }
    public void run(){//Функция, выполняющаяся в потоке
        try{
            while(true){
                Socket client = server.accept();
                ClientHandleThread clientHandle = new ClientHandleThread(client,netEvent);
                clientHandle.start();//поток-чтения данных
            }
        }
        catch (Exception e){
            return;
        }
    }
}
