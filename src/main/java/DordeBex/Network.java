package DordeBex;

import java.net.Socket;

public class Network {
    iNetEvent event;
    ServerThread server;
    ClientThread client;
    Socket serverS=null;
    
    /**
     * Must come before CreateServer and CreateClient, which hand the current handler to their
     * threads when they create them.
     */
    public boolean NetIni(iNetEvent event){//Функция, сохраняющая обработчик событий event в классе Network
        this.event=event;
        return true;
    }
    
    /**
     * Binds the port before it returns, so a client created next finds it listening; false when the
     * port cannot be bound.
     */
    public boolean CreateServer(int port){//Функция, создающая сервер
        try{
            server=new ServerThread(port,event); 
            server.start();
            return true;
        }catch(Exception ex){
            return false;
        }
    }
    
    public boolean CreateClient(String IPAdress,int port){//Функция, создающая клиент
        try{
            client=new ClientThread(IPAdress,port,event);
            client.start();
            serverS=client.GetSocket();
            return true;
        }catch(Exception ex){
            return false;
        }
    }
    
    /**
     * false when the text could not be written, as before the default connection opens; the text is
     * encoded with the platform default charset.
     */
    public boolean NetSend(Socket ID,String buff){//Функция, принимающая ID сокета(если ID null, то сокет по умолчанию) и сообщение и отправляющая его
        if(ID==null)
            try{
                client.GetSocket().getOutputStream().write(buff.getBytes());
            }catch(Exception ex){
                return false;
            }
        else
            try{
                ID.getOutputStream().write(buff.getBytes());
            }catch(Exception ex){
                return false;
            }
        return true;
    }
    
    /**
     * Closing makes the owning thread's blocked read throw, which then fires onDisConnect for that
     * socket.
     */
    public void CloseConnect(Socket ID){//Функция, принимающая ID сокета(если ID null, то сокет по умолчанию) и рвущая соединение
        if(ID==null)
            try{
                client.GetSocket().close();
            }catch(Exception ex){
                
            }
        else
            try{
                ID.close();
            }catch(Exception ex){
                
            }
    }
}
