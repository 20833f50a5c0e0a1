/*
 * Holds the fixed list of blocked words as a public static array that the post form reads.
 */
package app.ui;

/**
 * Words a post may not contain; the post form matches each as a whole word.
 */
public class ProfanityList {
    public static final String[] words = {
            "fuck", "fucking", "shit", "bitch", "bastard", "asshole",
            "dick", "cunt", "piss", "slut", "whore", "motherfucker"
    };
}
