package com.sylatix.terminalsdk.objects;

/** How the contact interface behaves; the defaults when the application gives none. */
public class ContactBehavior {
}
