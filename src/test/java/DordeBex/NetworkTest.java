/*
 * Runs Network over one real loopback connection and checks the callbacks it raises. An Events
 * listener turns each callback into a "side what" string in a blocking queue, and next(n) collects
 * n of them as a set, because server and client callbacks can arrive in either order. connect()
 * picks a free port, hands the listener to NetIni, starts the server before the client and waits
 * for both connect callbacks. Tests then send or close from either end, and also cover a server on
 * a taken port and a client with no server.
 */
package DordeBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class NetworkTest {
    /** Logs each callback as "side what"; the server's sockets are those bound to its port. */
    static class Events implements iNetEvent {
        final int port;
        final BlockingQueue<String> log = new LinkedBlockingQueue<>();
        /**
         * Written in onConnect for the socket bound to the server port and read by the test
         * method, so it is only set once next() has returned the server connect.
         */
        volatile Socket serverSide;
        Events(int port){
            this.port=port;
        }
        String side(Socket socket){
            // A null socket is logged as "null". Otherwise the local port decides the side: with
            // the server on port 5000, its accepted socket has local port 5000 and reads "server",
            // while the client's socket has another local port and reads "client".
            return socket==null ? "null" : socket.getLocalPort()==port ? "server" : "client";
        }
        public void onConnect(Socket socket){
            if(socket.getLocalPort()==port)
                serverSide=socket;
            log.add(side(socket)+" connect");
        }
        public void onDisConnect(Socket socket){
            log.add(side(socket)+" disconnect");
        }
        public void onHandler(Socket client,String msg){
            log.add(side(client)+" got "+msg);
        }
        /** The next n callbacks, in any order, each waited for at most 5 seconds. */
        Set<String> next(int n) throws InterruptedException {
            Set<String> got = new HashSet<>();
            for(int i=0;i<n;i++){
                // poll returns null after 5 seconds with nothing queued, and the assertion then
                // fails, listing the callbacks seen so far. Since got is a set, two identical
                // callbacks both count toward n but appear only once.
                String e = log.poll(5,TimeUnit.SECONDS);
                assertNotNull("callbacks so far: "+got,e);
                got.add(e);
            }
            return got;
        }
    }

    static int freePort() throws Exception {
        // Port 0 lets the system pick a free port, and the socket is closed before the number is
        // returned so the server can bind it.
        try(ServerSocket s = new ServerSocket(0)){
            return s.getLocalPort();
        }
    }

    static Set<String> set(String... events){
        return new HashSet<>(Arrays.asList(events));
    }

    Network net = new Network();

    Events connect() throws Exception {
        Events events = new Events(freePort());
        assertTrue(net.NetIni(events));
        assertTrue(net.CreateServer(events.port));
        assertTrue(net.CreateClient("localhost",events.port));
        // Waiting for both connects here is what lets later steps use serverSide.
        assertEquals(set("server connect","client connect"),events.next(2));
        return events;
    }

    @Test
    public void serverAndClientExchangeText() throws Exception {
        Events events = connect();
        // A null target sends from the client, which is why the server logs the text.
        net.NetSend(null,"hello");
        assertEquals(set("server got hello"),events.next(1));
        net.NetSend(events.serverSide,"answer");
        assertEquals(set("client got answer"),events.next(1));
    }

    @Test
    public void serverOnATakenPortFails() throws Exception {
        try(ServerSocket taken = new ServerSocket(0)){
            // The port stays bound for the whole call, so CreateServer must report false.
            assertFalse(net.CreateServer(taken.getLocalPort()));
        }
    }

    @Test
    public void closingEitherEndDisconnectsBothSides() throws Exception {
        Events events = connect();
        net.CloseConnect(null);
        assertEquals(set("server disconnect","client disconnect"),events.next(2));

        // The same Network is set up again, with a fresh listener on a new port.
        events = connect();
        net.CloseConnect(events.serverSide);
        assertEquals(set("server disconnect","client disconnect"),events.next(2));
    }

    @Test
    public void clientWithoutServerOnlyDisconnects() throws Exception {
        Events events = new Events(freePort());
        net.NetIni(events);
        assertTrue(net.CreateClient("localhost",events.port));
        // With nothing listening, CreateClient still returns true and only a disconnect with a
        // null socket follows; the log is checked to be empty right after that.
        assertEquals(set("null disconnect"),events.next(1));
        assertTrue(events.log.isEmpty());
    }
}
