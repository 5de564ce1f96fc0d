/*
 * Lists the four placement values BIG, MEDIUM, SMALL and MAIN.
 */
package ads.manager;

public enum AdPosition {
    BIG,
    MEDIUM,
    SMALL,
    MAIN
}
