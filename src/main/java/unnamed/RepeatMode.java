package unnamed;

/** Repeat setting of the music player; the player screen styles its button by this order. */
public enum RepeatMode {
    OFF, ALL, ONE
}
