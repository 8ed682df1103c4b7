package jalnoza.games.engine.ai;

/**
 * Represents a state transition.
 * @param <T> The type of the state identifier.
 */
public class Transition<T>
{
	/**
	 * The previous state.
	 */
	private T _fromState;

	/**
	 * @return The previous state
	 */
	public T getFromState()
	{
		return _fromState;
	}

	/**
	 * The next state.
	 */
	private T _toState;

	/**
	 * @return The next state
	 */
	public T getToState()
	{
		return _toState;
	}

	/**
	 * The switch condition.
	 */
	private StateCondition _condition;

	/**
	 * Gets the condition.
	 */
	public StateCondition getCondition()
	{
		return _condition;
	}

	/**
	 * Initializes a new instance of the {@link Transition} class.
	 * @param fromState	The previous state.
	 * @param toState		The next state.
	 * @param condition	The switch conditon.
	 */
	public Transition(T fromState, T toState, StateCondition condition)
	{
		// Fields are fixed at construction; the machine stores this object as given.
		_fromState = fromState;
		_toState = toState;
		_condition = condition;
	}
}
