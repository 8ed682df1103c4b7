package jalnoza.games.ui.input;

/**
 * Marks a panel whose mouse and keyboard input goes to the active controls.
 */
public interface IHaveAllInput {

}
