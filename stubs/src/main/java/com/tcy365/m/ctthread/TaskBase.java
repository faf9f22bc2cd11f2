package com.tcy365.m.ctthread;

/**
 * Stand-in for the maker's background task type.
 */
public abstract class TaskBase implements Runnable {
}
