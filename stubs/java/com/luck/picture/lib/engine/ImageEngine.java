/*
 * Stand-in for PictureSelector's image-loading engine type, which no reachable registry serves.
 * The stand-in shows no thumbnails of its own, so it asks nothing of the engine.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
