/*
 * Stand-in for com.zaaach.citypicker's City, which no registry serves.
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
