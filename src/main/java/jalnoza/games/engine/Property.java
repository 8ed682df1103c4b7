package jalnoza.games.engine;

/**
 * A named value, as ConfigReader reads and converts it.
 */
public class Property<T> {
	/**
	 * Both fields are final, so a Property never changes once built.
	 */
	private final String name;
	private final T value;

	public Property(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}
}
