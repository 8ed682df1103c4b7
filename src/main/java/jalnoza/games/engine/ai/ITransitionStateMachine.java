package jalnoza.games.engine.ai;

/**
 * Contract for a state machine that moves on its own when a transition's condition holds, via
 * transition().
 */
public interface ITransitionStateMachine<T>
{
	/**
	 * Gets the previous state.
	 */
	T getPreviousState();

	/**
	 * Gets the current state.
	 */
	T getState();

	/**
	 * Adds a state.
	 * @param state The state.
	 * @param action The action.
	 * @throws StateMachineAlreadyRunningException Machine is already running and the requested operation is only allowed before first execution.
	 */
	void addState(T state, StateExecutor action) throws StateMachineAlreadyRunningException;

	/**
	 * Adds the states.
	 * @param states The states.
	 * @throws StateMachineAlreadyRunningException The machine is already running and the requested operation is only allowed before first execution.
	 */
	void addStates(T[] states) throws StateMachineAlreadyRunningException;

	/**
	 * Adds the states.
	 * @param states The states with actions.
	 * @throws StateMachineAlreadyRunningException The machine is already running and the requested operation is only allowed before first execution.
	 */
	void addStates(StateAction<T>[] states) throws StateMachineAlreadyRunningException;

	/**
	 * Sets the initial state.
	 * @param state The state.
	 * @throws StateMachineAlreadyRunningException The machine is already running and the requested operation is only allowed before first execution.
	 * @throws StateMachineUnknownStateException The specified state is not defined.
	 */
	void setInitialState(T state) throws StateMachineAlreadyRunningException, StateMachineUnknownStateException;

	/**
	 * Adds a transition.
	 * @param state The state by which the transition is triggerd.
	 * @param targetState The target state.
	 * @param condition The condition.
	 * @throws StateMachineAlreadyRunningException The machine is already running and the requested operation is only allowed before first execution.
	 */
	void addTransition(T state, T targetState, StateCondition condition) throws StateMachineAlreadyRunningException;

	/**
	 * Adds the transitions.
	 * @param transitions Transitions.
	 * @throws StateMachineAlreadyRunningException The machine is already running and the requested operation is only allowed before first execution.
	 */
	void addTransitions(Transition<T>[] transitions) throws StateMachineAlreadyRunningException;

	/**
	 * Transitions to a new state, when its condition is met.
	 * @return The current state.
	 * @throws StateMachineTransitionsNotEnabledException No transitions have been defined.
	 * @throws StateMachineAmbiguousTransitionException Multiple transitions are possible. 
	 */
	T transition() throws StateMachineTransitionsNotEnabledException, StateMachineAmbiguousTransitionException;

	/**
	 * Executes the active state's action.
	 * @throws StateMachineNoStateActionException There is no action assigned to the current state.
	 */
	void execute() throws StateMachineNoStateActionException;
}
