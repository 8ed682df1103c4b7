package jalnoza.games.engine.ai;

/**
 * The state action.
 *
 * @param <T> The type of the state identifier.
 */
public class StateAction<T> 
{
	/**
	 * The state.
	 */
	private T _state;

	/**
	 * @return The state.
	 */
	public T getState()
	{
		// States are compared with equals, so T needs a consistent equals and hashCode.
		return _state;
	}
	
	/**
	 * The action.
	 */
	private StateExecutor _action;
	
	/**
	 * @return The action.
	 */
	public StateExecutor getAction()
	{
		return _action;
	}

	/**
	 * Instantiates a new instance.
	 * @param state The state.
	 * @param action The action.
	 */
	public StateAction(T state, StateExecutor action)
	{
		// A null action is allowed here; execute then throws StateMachineNoStateActionException
		// for this state.
		_state = state;
		_action = action;
	}
}
