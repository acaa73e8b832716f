/*
 * Passed to HDPlayerActivity.start; ROOM is its only constant.
 */
package fm.dian.hdui.activity;

public enum PlayerSource {
    ROOM
}
