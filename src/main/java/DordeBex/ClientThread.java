package DordeBex;

import java.net.Socket;

/**
 * Connects inside run, so clientSocket and GetSocket stay null until the connection opens.
 */
class ClientThread extends Thread{
    Socket clientSocket = null;
    iNetEvent netEvent;
    int port;
    String IP;
    public ClientThread(String IPAdress,int port,iNetEvent event){//Конструктор класса
        this.port=port;
        netEvent=event;
        IP=IPAdress;
        
    }
    public void run(){//Функция, выполняющаяся в потоке
        try{
            clientSocket = new Socket(IP, port);
            
            synchronized(netEvent){
                netEvent.onConnect(clientSocket);
            }/*функция-callback обработки подключения к серверу на стороне клиента*/

            byte[] buf = new byte[65536];
            while(true){
                // A message may arrive split or merged across reads; -1 at end of stream throws on
                // the next line.
                int r = clientSocket.getInputStream().read(buf);
                String buff = new String(buf,0,r);
                synchronized(netEvent){
                    netEvent.onHandler(clientSocket,buff);
                }/*функция-callback обработки получение данных клиентом*/
            }
        }
        catch (Exception e){
            // If the connection was never made, onDisConnect receives null and the close below
            // throws, which is ignored.
            synchronized(netEvent){
                netEvent.onDisConnect(clientSocket);
            }/*функция-callback обработки отключения от сервера на стороне клиента*/
            try{clientSocket.close();}catch(Exception e1){}
            return;
        }
    }
    Socket GetSocket(){
        return clientSocket;
    }
}
