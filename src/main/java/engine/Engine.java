package engine;

/**
 * The fingerprint engine that a collector runs under (DeviceAbiCollector's data source). Its callers only hold it and
 * hand it on through SafeCallRunner.getEngine, so it has no members.
 */
public interface Engine<T> {
}
