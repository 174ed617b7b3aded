package org.cyvirix.lib.photo;

/**
 * Settings of a photo query; the loaders read none yet.
 */
public class PhotoLoadConfig {
}
