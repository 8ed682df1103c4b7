/*
 * Tests StateMachine through the interfaces it implements. machine() builds a fresh machine with
 * idle and walk, which have actions that append to the log, and run, which has none, all starting
 * at idle. While no transition has been added, transitionTo may go to any known state; once one
 * exists, only listed moves are allowed. transition takes the one transition whose condition
 * holds, or stays where it is when none holds. Each kind of misuse raises its own exception.
 */
package jalnoza.games.engine.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StateMachineTest
{
	private final StringBuilder log = new StringBuilder();

	/**
	 * Each call makes a new machine, but all of them append to this test instance's log.
	 */
	private StateMachine<String> machine() throws Exception
	{
		StateMachine<String> machine = new StateMachine<String>();
		machine.addState("idle", () -> log.append("idle;"));
		machine.addState("walk", () -> log.append("walk;"));
		// run is added without an action; execute on it fails further down.
		machine.addStates(new String[] { "run" });
		machine.setInitialState("idle");
		return machine;
	}

	@Test
	public void transitionToMovesAnywhereUntilTransitionsAreAdded() throws Exception
	{
		IStateMachine<String> machine = machine();
		assertEquals("run", machine.transitionTo("run"));
		assertEquals("walk", machine.transitionTo("walk"));
		// The previous state is the one left by the last move.
		assertEquals("run", machine.getPreviousState());
		machine.execute();
		// Only the current state's action ran.
		assertEquals("walk;", log.toString());

		StateMachine<String> guarded = machine();
		guarded.addTransition("idle", "walk", null);
		// With an idle-to-walk transition listed, a move from idle to run is refused.
		assertThrows(StateMachineInvalidTransitionException.class, () -> guarded.transitionTo("run"));
		assertEquals("walk", guarded.transitionTo("walk"));
	}

	@Test
	public void transitionFollowsTheConditionThatHolds() throws Exception
	{
		boolean[] tired = { false };
		ITransitionStateMachine<String> machine = machine();
		machine.addTransition("idle", "walk", () -> !tired[0]);
		machine.addTransition("walk", "idle", () -> tired[0]);
		// Not tired: idle goes to walk.
		assertEquals("walk", machine.transition());
		// walk's only way out needs tired, so transition returns the state it stays in.
		assertEquals("walk", machine.transition());
		tired[0] = true;
		assertEquals("idle", machine.transition());
		assertEquals("walk", machine.getPreviousState());
	}

	@Test
	public void misuseThrowsItsException() throws Exception
	{
		StateMachine<String> machine = machine();
		assertThrows(StateMachineUnknownStateException.class, () -> machine.setInitialState("fly"));
		assertThrows(StateMachineUnknownStateException.class, () -> machine.transitionTo("fly"));
		// transition needs at least one added transition.
		assertThrows(StateMachineTransitionsNotEnabledException.class, () -> machine.transition());

		machine.addTransition("idle", "walk", null);
		machine.addTransition("idle", "run", () -> true);
		// Both ways out of idle hold, one with no condition and one always true, so no single one
		// can be chosen.
		assertThrows(StateMachineAmbiguousTransitionException.class, () -> machine.transition());

		machine.transitionTo("run");
		// run has no action to execute.
		assertThrows(StateMachineNoStateActionException.class, () -> machine.execute());
		// Once the machine has moved and executed, states and the initial state can no longer be
		// changed.
		assertThrows(StateMachineAlreadyRunningException.class, () -> machine.addState("fly", null));
		assertThrows(StateMachineAlreadyRunningException.class, () -> machine.setInitialState("idle"));
	}
}
