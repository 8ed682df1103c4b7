/*
 * Action that StateMachine.execute runs for the current state.
 */
package jalnoza.games.engine.ai;

@FunctionalInterface
public interface StateExecutor
{
	void execute();
}
