/*
 * Listens for incoming RFCOMM connections under BridgeDevice.SERVICE_UUID and passes each accepted
 * socket to the owning manager. An AcceptThread opens its server socket when constructed, reading
 * the outer adapter and secure fields, so both must be set before it is created. Its run loop
 * blocks in accept() until accept fails or the server socket is closed. Each accepted socket is
 * matched to a cached BridgeDevice, marked as backward direction and handed to the manager's
 * connections; with no bridge set the socket is closed instead.
 */
package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public final class RfcommListener {

    public boolean secure;
    /**
     * Must be a BluetoothBridgeConnManager, since the accept loop casts it to one.
     */
    public AcceptCallback bridge;
    public AcceptThread acceptThread;
    public BluetoothAdapter adapter;


    /**
     * Has no methods; it only marks the object that receives accepted sockets.
     */
    public static interface AcceptCallback {
    }

    public final class AcceptThread extends Thread {
        public final BluetoothServerSocket serverSocket;
        public volatile boolean running = true;

        /**
         * A listen failure is only logged, leaving serverSocket null.
         */
        public AcceptThread() {
            BluetoothServerSocket tmp = null;
            try {
                if (!secure) {
                    tmp = listenInsecure(BridgeDevice.SERVICE_UUID);//获取RFCOMM 服务端 socket
                    BridgeLogger.log("InsecureRfcomm+++++++" + tmp);
                } else {
                    tmp = adapter.listenUsingRfcommWithServiceRecord("IVT-IBridge", BridgeDevice.SERVICE_UUID);
                    BridgeLogger.log("SecureRfcomm+++++++" + tmp);
                }
            } catch (IOException e) {
                Log.e("ConnectionListener", "Connection listen() failed", e);
            }
            serverSocket = tmp;
        }

        /**
         * Calls the insecure listen method by reflection; any reflection failure is printed and
         * yields null, which makes run() return at once.
         */
        public final BluetoothServerSocket listenInsecure(UUID uuid) {
            Class<?> cls = BluetoothAdapter.class;
            try {
                Method listenMethod = cls
                        .getMethod("listenUsingInsecureRfcommWithServiceRecord", String.class, UUID.class);
                BluetoothServerSocket temp = (BluetoothServerSocket) listenMethod
                        .invoke(adapter, "IVT-IBridge", uuid);
                return temp;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void run() {
            setName("AcceptThread");
            BluetoothSocket socket;
            // The loop also ends when accept() throws, which is what closing the server socket
            // triggers.
            while (running) {
                try {
                    if (serverSocket == null) {
                        return;
                    }
                    socket = serverSocket.accept();//获取client端的RFCOMMsocket
                } catch (IOException e) {
                    Log.e("ConnectionListener", "accept() failed", e);
                    break;
                }
                if (socket != null) {
                    if (bridge != null) {
                        BluetoothBridgeConnManager manager = (BluetoothBridgeConnManager) bridge;
                        // When the cache returns null, the direction is left unset and null is
                        // passed to connected().
                        BridgeDevice device = DeviceFactory.Cache.getInstance().getDevice(socket.getRemoteDevice());
                        if (device != null) {
                            device.direction = BridgeDevice.Direction.DIRECTION_BACKWARD;
                        }
                        manager.connections.connected(socket, device);
                    } else {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            Log.e("ConnectionListener", "close() failed", e);
                        }
                    }
                }
            }
        }
    }
}
