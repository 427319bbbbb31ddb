/*
 * Runs one accepted connection on its own thread. It reports the connection, then passes each
 * chunk it reads (up to 65536 bytes, decoded with the default charset) to the handler. Every
 * callback runs while holding the handler's lock. On any exception it reports the disconnect and
 * closes the socket.
 */
package DordeBex;

import java.net.Socket;

class ClientHandleThread extends Thread{
    Socket clientSocket = null;
    iNetEvent netEvent;
    public ClientHandleThread(Socket client,iNetEvent event){
        clientSocket = client;
        netEvent=event;
    }
    public void run(){
        synchronized(netEvent){
            netEvent.onConnect(clientSocket);
        }/*функция-callback обработки подключения клиента на стороне сервера*/
        
        try{
            byte[] buf = new byte[65536];
            while(true){
                // At end of stream read returns -1, which makes the String constructor throw, so a
                // peer that closes lands in the catch below.
                int r = clientSocket.getInputStream().read(buf);
                String buff = new String(buf,0,r);
                synchronized(netEvent){
                    netEvent.onHandler(clientSocket,buff);
                }/*функция-callback обработки получение данных клиентом*/
            }
        }
        catch (Exception e){
            synchronized(netEvent){
                netEvent.onDisConnect(clientSocket);
            }/*функция-callback обработки отключения клиента на стороне сервера*/
            try{clientSocket.close();}catch(Exception e1){}
            return;
        }
    }
}
