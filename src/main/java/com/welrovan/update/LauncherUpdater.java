/*
 * Decides whether the launcher or the cache needs updating by comparing version numbers, and
 * records the cache version after a download. Each version is the first line of a local file in
 * the data directory or of a text file fetched from an update URL, parsed as a double. Every read
 * catches its own exception, prints it and returns a fixed fallback number instead of throwing.
 * isCacheOutdated depends on the cache_version.txt file that writeCacheVersion writes.
 */
package com.welrovan.update;

import com.welrovan.Config;
import com.welrovan.cache.CacheDownloader;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LauncherUpdater {

    public static boolean isLauncherOutdated(){
        double remoteVersion = fetchRemoteLauncherVersion();
        double localVersion = Config.localLauncherVersion;
        
        // The doubles are compared for exact inequality. A failed fetch returns 0.1, so a local
        // version of 0.1 then counts as current and any other value counts as outdated.
        if(localVersion != remoteVersion)
            return true;
        else return false;
    }
    
    public static boolean isCacheOutdated(){
        try{
            File file = new File(Config.getDataDir() + "cache_version.txt");
            // A missing file is created empty and reported outdated. On the next call the empty
            // file has no first line, so parsing fails and readCachedVersion returns 0.1.
            if(!file.exists()){
                file.createNewFile();
                return true;
            }

            double remoteVersion = fetchRemoteCacheVersion();
            double cacheVersion = readCachedVersion(file.getAbsolutePath());
            // A failed remote fetch gives -1, which differs from the 0.1 read fallback. A network
            // failure therefore reports the cache as outdated unless the local file itself holds
            // -1.
            if(cacheVersion != remoteVersion)
                return true;
        }catch(IOException ex){
            ex.printStackTrace();
        }
        return false;
    }
    
    private static double readCachedVersion(String path){
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(Files.newInputStream(Paths.get(path))));
            String line = reader.readLine();
            reader.close();
            return Double.parseDouble(line);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Returned when the file cannot be opened or its first line is missing or not a number.
        return 0.1;
    }
    
    private static double fetchRemoteCacheVersion(){
        try{
            URL url = new URL(Config.serverUrl("https://updates.example/cache_version.txt"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = reader.readLine();
            reader.close();
            return Double.parseDouble(line);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // The -1 failure value keeps an unreachable server from matching a local read that also
        // failed.
        return -1;
    }
    
    @SneakyThrows
    public static void writeCacheVersion(){

        File tmp = File.createTempFile("tmp", Long.toString(System.nanoTime()));
        tmp.deleteOnExit();
        CacheDownloader cacheTask = new CacheDownloader(tmp);
        cacheTask.execute();
        // The stored version is fetched again here rather than reused from isCacheOutdated. If
        // this fetch fails, "-1.0" is written.
        try(BufferedWriter writer = new BufferedWriter(new FileWriter(Config.getDataDir() + "cache_version.txt"))){
            writer.write(fetchRemoteCacheVersion() + "");
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public static double readClientVersion(){
        
        try{
            File file = new File(Config.getDataDir() + "client_version.txt");
            // A missing client file gives 0.0, while an unreadable or unparsable one falls through
            // to 0.1.
            if(!file.exists())
                return 0.0;

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(Files.newInputStream(file.toPath())))) {
                return Double.parseDouble(reader.readLine());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return 0.1;
    }
    
    public static double fetchRemoteVersion(){
        try{
            URL website = new URL(Config.serverUrl("https://updates.example/version.txt"));
            
            HttpURLConnection connection = (HttpURLConnection)website.openConnection();
            connection.addRequestProperty("User-Agent", "Mozilla/4.76");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                return Double.parseDouble(reader.readLine());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return 0.1;
    }
    
    /**
     * Fetches in the same way as fetchRemoteVersion, but reads the launcher version file. It
     * returns 0.1 on any failure.
     */
    private static double fetchRemoteLauncherVersion(){
        try{
            URL website = new URL(Config.serverUrl("https://updates.example/launcher_version.txt"));
            
            HttpURLConnection connection = (HttpURLConnection)website.openConnection();
            connection.addRequestProperty("User-Agent", "Mozilla/4.76");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                return Double.parseDouble(reader.readLine());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return 0.1;
    }
}
