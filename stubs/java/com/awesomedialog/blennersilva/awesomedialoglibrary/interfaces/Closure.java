// Stand-in for the AwesomeDialog library (not served here): the action run by a dialog button.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
