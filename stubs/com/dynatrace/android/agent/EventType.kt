// Stand-in for the Dynatrace agent's event kinds (the agent is not served): the one kind the SDK names.
package com.dynatrace.android.agent

enum class EventType { ACTION_MANUAL }
