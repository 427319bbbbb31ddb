import DordeBex.Network;
import DordeBex.WidgetFild;
import DordeBex.Windmill;
import DordeBex.iNetEvent;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

/**
 * A server and a client on one port of this machine: the client sends each message in turn, the
 * server shows it in a GUI widget and answers it, and the client closes after the last answer.
 * Run after the build: java -Djava.library.path=target -cp target/classes examples/Chat.java PORT MESSAGE...
 */
public class Chat implements iNetEvent {
    Windmill wm = new Windmill();
    Network net = new Network();
    CountDownLatch disconnects = new CountDownLatch(2);
    String[] messages;
    int port, sent = 0;

    boolean server(Socket socket){
        return socket.getLocalPort()==port;
    }

    void sendNext(){
        if(sent<messages.length)
            net.NetSend(null,messages[sent++]);
        else
            net.CloseConnect(null);
    }

    public void onConnect(Socket socket){
        if(!server(socket))
            sendNext();
    }

    public void onHandler(Socket socket,String msg){
        if(server(socket)){
            wm.guiSetCharVariable("chat",WidgetFild.TEXT,msg);
            wm.Print(wm.guiGetCharVariable("chat",WidgetFild.TEXT),10,10,1f,0,wm.COLOR(255,255,255,255));
            net.NetSend(socket,"got "+msg);
        }else{
            System.out.println("client: "+msg);
            sendNext();
        }
    }

    public void onDisConnect(Socket socket){
        System.out.println((socket!=null && server(socket) ? "server" : "client")+": disconnected");
        disconnects.countDown();
    }

    public static void main(String[] args) throws Exception {
        Chat chat = new Chat();
        chat.port = Integer.parseInt(args[0]);
        chat.messages = java.util.Arrays.copyOfRange(args,1,args.length);
        chat.wm.IniEngine("",800,600,false,0);
        chat.wm.WindowIni("Chat",800,600,false,true,0,"");
        chat.wm.GuiIni("","",false);
        chat.wm.guiCreateWidget(1,"chat","",10,10,"","","","");
        chat.net.NetIni(chat);
        if(!chat.net.CreateServer(chat.port) || !chat.net.CreateClient("localhost",chat.port))
            System.exit(1);
        chat.disconnects.await();
        System.exit(0);
    }
}
