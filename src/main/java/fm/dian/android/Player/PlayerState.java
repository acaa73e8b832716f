/*
 * Three playback states a player can be in: Idle, Playing, Paused.
 */
package fm.dian.android.Player;

public enum PlayerState {
    Idle, Playing, Paused
}
