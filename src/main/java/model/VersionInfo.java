/*
 * The version is kept as raw text, so a value such as 3.0.5x still arrives intact.
 */
package model;

/**
 * The backend's answer to the version request, with the field named as in its JSON.
 */
public class VersionInfo {
    public String version;
}
