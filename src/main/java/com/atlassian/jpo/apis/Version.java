/*
 * Parses a dot-separated string of integers into parts and orders versions part by part, treating
 * missing parts as zero; a part Integer.parseInt rejects makes the constructor throw
 * NumberFormatException.
 */
package com.atlassian.jpo.apis;

/**
 * A dotted version such as 6.4.1; a missing part counts as 0, so 7.0 is 7.0.0.
 */
public class Version implements Comparable<Version> {
    private final int[] parts;

    public Version(String version) {
        String[] split = version.split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    @Override
    public int compareTo(Version other) {
        // The loop runs to the longer length, so 7.0 against 7.0.1 compares 0 with 1 at index 2
        // and returns a negative number.
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int difference = Integer.compare(getPart(i), other.getPart(i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private int getPart(int index) {
        return index < parts.length ? parts[index] : 0;
    }
}
