package com.brivorio.birthdayreelmaker;

/**
 * Type of the loaders that the loader factories build (a copy of Glide's ModelLoader role).
 */
public interface DataLoader {
}
