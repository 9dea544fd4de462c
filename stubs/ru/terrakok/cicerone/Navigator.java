// Stand-in for ru.terrakok.cicerone.Navigator (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Applies navigation commands to the screen (usually through a FragmentManager).
 */
public interface Navigator {
    void applyCommands(Command[] commands);
}
