package picture.config;

/**
 * Appearance holder for the picture selector's bottom navigation bar. PictureSelectorConfig hands
 * out a fresh default one while its navigationStyle is unset; no setting is read from it yet.
 */
public class NavigationStyle {
}
