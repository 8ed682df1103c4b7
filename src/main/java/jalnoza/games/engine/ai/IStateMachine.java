package jalnoza.games.engine.ai;

/**
 * Contract for a state machine driven by explicit transitionTo calls; states and the initial state
 * are set up before the first execute.
 */
public interface IStateMachine<T>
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
	 * @throws StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	void addStates(T[] states) throws StateMachineAlreadyRunningException;

	/**
	 * Adds the states.
	 * @param states The states with actions.
	 * @throws StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	void addStates(StateAction<T>[] states) throws StateMachineAlreadyRunningException;

	/**
	 * Sets the initial state.
	 * @param state The state.
	 * @throws StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 * @throws StateMachineUnknownStateException The specified state is not defined.
	 */
	void setInitialState(T state) throws StateMachineAlreadyRunningException, StateMachineUnknownStateException;

	/**
	 * Transitions the machine to the specified state.
	 * @param state The target state.
	 * @return The current state.
	 * @throws StateMachineUnknownStateException The specified state is not defined.
	 * @throws StateMachineInvalidTransitionException Transition is not allowed. Have you forgotten to add a transision?
	 */
	T transitionTo(T state) throws StateMachineUnknownStateException, StateMachineInvalidTransitionException;

	/**
	 * Executes the active state's action.
	 * @throws StateMachineNoStateActionException There is no action assigned to the current state.
	 */
	void execute() throws StateMachineNoStateActionException;
}
