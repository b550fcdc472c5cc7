/*
 * Forwards each click on the file-choosing button to its owning SimulFrame, whose handler opens a
 * chooser and records the selected file.
 */
package approximations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Listener for the "choose a file" button
 */
class OpenFileButtonListener implements ActionListener {
    final SimulFrame owner;

    public void actionPerformed(ActionEvent e) {
	owner.openFileButton_actionPerformed(e);
    }

    OpenFileButtonListener(SimulFrame owner) {
	this.owner = owner;
    }
}
