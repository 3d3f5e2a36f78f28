// Stand-in for the OpenMediation SDK (not served): the placement scene an ad is shown in.
package com.openmediation.sdk.utils.model;

public class Scene {
    private final String name;

    public Scene(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Scene{" + name + "}";
    }
}
