-- DB2 (assets/temp_kakjdfiu_2lkjsdaf.mp3): the questions. build.py fills it from preguntas.txt.
PRAGMA user_version = 1;
CREATE TABLE Preguntas (idPregunta INTEGER PRIMARY KEY, tema INTEGER NOT NULL, temaTest INTEGER NOT NULL,
  pregunta TEXT NOT NULL, pregunta2 TEXT NOT NULL DEFAULT '',
  respuestaA TEXT NOT NULL DEFAULT '', respuestaB TEXT NOT NULL DEFAULT '',
  respuestaC TEXT NOT NULL DEFAULT '', respuestaD TEXT NOT NULL DEFAULT '',
  respuesta TEXT NOT NULL, explicacion TEXT NOT NULL DEFAULT '', imagen TEXT NOT NULL DEFAULT '',
  pregunta_acertada INTEGER NOT NULL DEFAULT 0);
