package DordeBex;

import java.net.ServerSocket;
import java.net.Socket;

class ServerThread extends Thread{
    public ServerSocket server;
    iNetEvent netEvent;
    int port;
    public ServerThread(int _port,iNetEvent event){//Конструктор класса
        port=_port;
        netEvent=event;
    }
    /**
     * Each accepted socket gets its own reader thread; the accept loop ends only on an exception,
     * with no callback.
     */
    public void run(){//Функция, выполняющаяся в потоке
        try{
            server = new ServerSocket(port);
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
