package value

/** A number handed out by the common graph (data.common.ServiceProvider's last kind); nothing reads it yet. */
class ValueHolder(val value: Int)
