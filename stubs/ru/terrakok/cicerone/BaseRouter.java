// Stand-in for ru.terrakok.cicerone.BaseRouter (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Base router: sends commands to the command buffer, which hands them to the navigator.
 */
public abstract class BaseRouter {
    private final CommandBuffer commandBuffer;

    public BaseRouter() {
        this.commandBuffer = new CommandBuffer();
    }

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    /**
     * Sends the commands to the navigator in one call (or queues them until one is set).
     */
    public void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
