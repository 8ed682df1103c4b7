package jalnoza.games.engine.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Implements both contracts: with no transitions added, transitionTo may jump to any known state;
 * once any is added, only listed ones are allowed.
 */
public class StateMachine<T> implements IStateMachine<T>, ITransitionStateMachine<T>
{
	/**
	 * State-Action map.
	 */
	protected final Map<T, StateExecutor> _states = new HashMap<T, StateExecutor>();

	/**
	 * List of transitions.
	 */
	protected final List<Transition<T>> _transitions = new ArrayList<Transition<T>>();

	/**
	 * The current state.
	 */
	private T _state;

	/**
	 * Gets the current state.
	 */
	@Override
	public T getState()
	{
		return _state;
	}

	protected void setState(final T value)
	{
		// Previous state records the state before each change, including a change to the same
		// state.
		_previousState = _state;
		_state = value;
	}

	/**
	 * The last state.
	 */
	protected T _previousState;
	
	/**
	 * Gets the previous state.
	 */
	@Override
	public T getPreviousState()
	{
		return _previousState;
	}

	/**
	 * Signals if state transitions are enabled.
	 */
	private boolean _transitionsEnabled;

	/**
	 * @return Indicates if state transitions are enabled.
	 */
	public boolean transitionsEnabled()
	{
		return _transitionsEnabled;
	}

	/**
	 * Indicates if the state machine is running.
	 */
	private boolean _isRunning;
	
	/**
	 * @return Indicates if the state machine is running.
	 */
	public boolean isRunning()
	{
		return _isRunning;
	}
	
	/**
	 * Adds the state.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	public void addState(T state, StateExecutor action) throws StateMachineAlreadyRunningException
	{
		// Only execute sets running, so setup may continue after transitions have been made.
		if(_isRunning)
			throw new StateMachineAlreadyRunningException();

		_states.put(state, action);
	}

	/**
	 * Adds the states.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	public void addStates(final T[] states) throws StateMachineAlreadyRunningException
	{
		if(_isRunning)
			throw new StateMachineAlreadyRunningException();

		for(T state: states)
		{
			// Registers the state with a null action, which overwrites any action already added
			// for it.
			_states.put(state, null);
		}
	}

	/**
	 * Adds the states.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	public void addStates(final StateAction<T>[] states) throws StateMachineAlreadyRunningException
	{
		if (_isRunning)
			throw new StateMachineAlreadyRunningException();

		for(StateAction<T> state: states)
		{
			_states.put(state.getState(), state.getAction());
		}
	}

	/**
	 * Sets the initial state.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 * @exception StateMachineUnknownStateException The specified state is not defined.
	 */
	public void setInitialState(T state) throws StateMachineAlreadyRunningException, StateMachineUnknownStateException 
	{
		if(_isRunning)
			throw new StateMachineAlreadyRunningException();

		// Uses equals on each key, so a null state throws NullPointerException here rather than
		// being reported unknown.
		if(!(_states.keySet().stream().anyMatch(x -> x.equals(state))))
			throw new StateMachineUnknownStateException();

		setState(state);
		// Previous equals current after setup, so getPreviousState never returns null once the
		// initial state is set.
		_previousState = state;
	}

	/**
	 * Adds a transition.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	public void addTransition(T state, T targetState, StateCondition condition) throws StateMachineAlreadyRunningException
	{
		if (_isRunning)
			throw new StateMachineAlreadyRunningException();

		// Enabled even for an empty array in addTransitions, which then makes transitionTo reject
		// every target.
		_transitionsEnabled = true;

		_transitions.add(new Transition<T>(state, targetState, condition));
	}

	/**
	 * Adds the transitions.
	 * @exception StateMachineAlreadyRunningException The state machine is already running and the requested operation is only allowed before first execution.
	 */
	public void addTransitions(Transition<T>[] transitions) throws StateMachineAlreadyRunningException
	{
		if (_isRunning)
			throw new StateMachineAlreadyRunningException();

		_transitionsEnabled = true;

		for(Transition<T> transition: transitions)
		{
			_transitions.add(transition);
		}
	}

	/**
	 * Transitions to the next state, when its condition is met.
	 * @exception StateMachineTransitionsNotEnabledException No transitions have been defined.
	 * @exception StateMachineAmbiguousTransitionException Multiple transitions are possible. 
	 */
	public T transition() throws StateMachineTransitionsNotEnabledException, StateMachineAmbiguousTransitionException
	{
		if (!_transitionsEnabled)
			throw new StateMachineTransitionsNotEnabledException();

		// Limit 2 is enough to tell none, one, or ambiguous; duplicates to the same target count
		// once. Conditions are checked in insertion order and may stop after two matches.
		List<T> newState = _transitions.stream()
			.filter(x -> x.getFromState().equals(_state) && (x.getCondition() == null || x.getCondition().check()))
			.map(x -> x.getToState())
			.distinct()
			.limit(2)
			.collect(Collectors.toList());

		if (newState.size() > 1)
			throw new StateMachineAmbiguousTransitionException();

		// No matching transition leaves the state and previous state unchanged.
		if (newState.size() == 1)
			setState(newState.get(0));

		return _state;
	}

	/**
	 * Transitions to the specified target state.
	 * @exception StateMachineUnknownStateException The specified state is not defined.
	 * @exception StateMachineInvalidTransitionException A transition from the current state to the new state is not allowed. Have you forgotten to add a transision?
	 */
	public T transitionTo(T state) throws StateMachineUnknownStateException, StateMachineInvalidTransitionException
	{
		if (!(_states.keySet().stream().anyMatch(x -> x.equals(state))))
			throw new StateMachineUnknownStateException();

		// From-state is compared with equals on the stored value, so a null from-state in a
		// transition throws here.
		if (_transitionsEnabled)
			if (!_transitions.stream().anyMatch(x -> x.getFromState().equals(_state) && x.getToState().equals(state)))
				throw new StateMachineInvalidTransitionException();

		setState(state);

		return _state;
	}

	/**
	 * Executes the current state's action.
	 * @exception StateMachineNoStateActionException There is no action assigned to the current state.
	 */
	public void execute() throws StateMachineNoStateActionException
	{
		// Set before the checks, so even a failing execute locks setup methods.
		_isRunning = true;

		// Covers an unset current state as well as an unknown one.
		if(!_states.containsKey(_state))
			throw new StateMachineNoStateActionException();

		StateExecutor action = _states.get(_state);
		if (action == null)
			throw new StateMachineNoStateActionException();

		action.execute();
	}
}
