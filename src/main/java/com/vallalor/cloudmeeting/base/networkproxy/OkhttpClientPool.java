/*
 * Tracks OkHttp clients through weak references, so registering a client does not keep it alive,
 * and on a proxy change drops every pooled connection of the clients still reachable. Registration
 * is by identity and lasts for one eviction only: evictAllConnections unregisters every entry it
 * saw, so each client must call addClient again to be covered by the next eviction.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * @description 收集所有需要动态改变代理的okhttp 实例，用于关闭即将废弃的okhttp 连接池的所有连接
 */
public class OkhttpClientPool {
    private static final String TAG = "OkhttpClientPool";
    /**
     * CopyOnWriteArrayList lets iteration run over a snapshot while other threads add or clear
     * entries; entries whose client was collected stay until the next eviction removes them.
     */
    private final List<WeakReference<OkHttpClient>> clientRefs = new CopyOnWriteArrayList<>();

    public static OkhttpClientPool getInstance(){
        return PoolHolder.INSTANCE;
    }

    private boolean containsClient(OkHttpClient client) {
        for (WeakReference<OkHttpClient> clientRef : clientRefs) {
            // Compares by reference, not equals, so two distinct clients are both kept even if
            // they compare equal.
            if (clientRef != null&&client == clientRef.get()) {
                return true;
            }
        }
        return false;
    }

    public void addClient(OkHttpClient client){
        if(!containsClient(client)){
            WeakReference<OkHttpClient> clientWeakReference = new WeakReference<>(client);
            clientRefs.add(clientWeakReference);
        }
    }

    public void clearClients(){
        clientRefs.clear();
    }

    /**
     * Strong references are taken on the caller thread so the clients cannot be collected before
     * the background eviction. Their entries are then removed, so those clients must call addClient
     * again to be evicted next time.
     */
    public void evictAllConnections() {
        List<OkHttpClient> clients = new ArrayList<>();
        // Copying first fixes which entries this call handles; a client added during the call
        // stays registered, because removeAll below only drops the copied references.
        List<WeakReference<OkHttpClient>> snapshotRefs = new ArrayList<>(clientRefs);
        for (WeakReference<OkHttpClient> clientRef : snapshotRefs) {
            OkHttpClient client = clientRef.get();
            if (client != null) {
                clients.add(client);
            }
        }
        // A fresh executor runs the single eviction task; shutdown lets that task finish and then
        // ends its thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (OkHttpClient client : clients) {
                    client.connectionPool().evictAll();
                }
            }
        });
        executor.shutdown();
        // WeakReference does not override equals, so this removes exactly the copied entries,
        // including those whose client was already collected.
        clientRefs.removeAll(snapshotRefs);
    }

    private OkhttpClientPool(){
    }

    private static class PoolHolder{
        private static final OkhttpClientPool INSTANCE = new OkhttpClientPool();
    }
}
