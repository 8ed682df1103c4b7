/*
 * Boolean test; StateMachine.transition takes a transition when it returns true.
 */
package jalnoza.games.engine.ai;

@FunctionalInterface
public interface StateCondition
{
	boolean check();
}
