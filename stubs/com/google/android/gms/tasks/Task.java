package com.google.android.gms.tasks;

/**
 * Stand-in for the sign-in service's finished task: it holds either a result or the exception
 * that ended it.
 */
public class Task<T> {
	private final T result;
	private final Exception exception;

	public Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	/** Throws the task's exception when it is of the given type. */
	public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
		if (exceptionType.isInstance(exception))
			throw exceptionType.cast(exception);
		if (exception != null)
			throw new IllegalStateException(exception);
		return result;
	}
}
