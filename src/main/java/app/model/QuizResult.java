package app.model;

import java.io.Serializable;

/** The result pack a quiz source may hand back; none is produced at present. */
public class QuizResult implements Serializable {
}
