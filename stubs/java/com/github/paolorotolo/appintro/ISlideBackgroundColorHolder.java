// Stand-in for the AppIntro library (served only as a pre-AndroidX build): a slide that takes a background colour from AppIntro when it is shown.
package com.github.paolorotolo.appintro;

public interface ISlideBackgroundColorHolder {
    int getDefaultBackgroundColor();

    void setBackgroundColor(int backgroundColor);
}
