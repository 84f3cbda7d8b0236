package buffer.core;

/** The time a sink may spend on an operation before giving up. */
public class Timeout {
}
