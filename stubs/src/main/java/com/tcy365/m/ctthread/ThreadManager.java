package com.tcy365.m.ctthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's thread helper: tasks run in order on one background thread.
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ctthread");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadManager getInstance() {
        return instance;
    }

    public void addTask(TaskBase task) {
        executor.execute(task);
    }

    public Handler getMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
