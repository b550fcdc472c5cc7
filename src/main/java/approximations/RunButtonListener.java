package approximations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the "run" button. Executes the defined algorithms on the given
 * input.
 */
class RunButtonListener implements ActionListener {
    final SimulFrame owner;

    /**
     * Delegates to the frame, which reads the mode and checkboxes at click time.
     */
    public void actionPerformed(ActionEvent e) {
	owner.runButton_actionPerformed(e);
    }

    RunButtonListener(SimulFrame owner) {
	this.owner = owner;
    }
}
