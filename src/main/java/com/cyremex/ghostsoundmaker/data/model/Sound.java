/*
 * Pairs a sound's numeric id with its card name; no setters exist.
 */
package com.cyremex.ghostsoundmaker.data.model;

public class Sound {
    int id;
    String name;

    public Sound(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
