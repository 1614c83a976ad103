#!/usr/bin/env python3
"""Builds the two asset databases from the text sources in this folder:
db1.sql -> src/main/assets/temp_kakjdfiu_1lkjsdaf.mp3 (every table but Preguntas), with the
TemaTest rows and Temas.numeroTest derived from preguntas.txt;
db2.sql + preguntas.txt -> src/main/assets/temp_kakjdfiu_2lkjsdaf.mp3 (Preguntas).

The Maven build does NOT run this script: the generated .mp3 files are committed. Run it by hand
(python3 src/main/db/build.py) after changing any source here, commit both outputs, and raise the
database version in the app settings so that installed copies are rebuilt.

The question texts are stored shifted by the characters of the package name (the form the app
reads them in); the plain text stays here.
"""
import os
import sqlite3

KEY = "com.base.testEducaAprende.testPrimaria"
HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, "..", "assets")
DB1 = os.path.join(ASSETS, "temp_kakjdfiu_1lkjsdaf.mp3")
DB2 = os.path.join(ASSETS, "temp_kakjdfiu_2lkjsdaf.mp3")


def encode(text):
    return "".join(chr(ord(c) + ord(KEY[(i + 1) % len(KEY)])) for i, c in enumerate(text))


def read_questions():
    rows = []
    with open(os.path.join(HERE, "preguntas.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\n")
            if not line or line.startswith("#"):
                continue
            fields = line.split("|") + [""] * 10
            tema, test, pregunta, pregunta2, a, b, c, d, respuesta, explicacion = fields[:10]
            choices = [a, b, c, d]
            filled = [x for x in choices if x]
            assert choices[:len(filled)] == filled, "choices must be filled from A: " + line
            if respuesta.lower() in ("a", "b", "c", "d"):
                assert choices["abcd".index(respuesta.lower())], "answer letter without choice: " + line
            else:
                assert respuesta and not filled, "text answers go with no choices: " + line
            rows.append((int(tema), int(test), pregunta, pregunta2, choices, respuesta, explicacion))
    return rows


def build():
    questions = read_questions()
    for path in (DB1, DB2):
        if os.path.exists(path):
            os.remove(path)

    db2 = sqlite3.connect(DB2)
    db2.executescript(open(os.path.join(HERE, "db2.sql"), encoding="utf-8").read())
    tests = {}  # (tema, test) -> question ids, in file order
    for qid, (tema, test, pregunta, pregunta2, choices, respuesta, explicacion) in enumerate(questions, 1):
        if respuesta.lower() not in ("a", "b", "c", "d"):
            respuesta = encode(respuesta)
        db2.execute("INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, respuestaA, respuestaB,"
                    " respuestaC, respuestaD, respuesta, explicacion) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                    [qid, tema, test, encode(pregunta), encode(pregunta2)] + [encode(x) for x in choices]
                    + [respuesta, encode(explicacion)])
        tests.setdefault((tema, test), []).append(qid)
    db2.commit()
    db2.close()

    db1 = sqlite3.connect(DB1)
    db1.executescript(open(os.path.join(HERE, "db1.sql"), encoding="utf-8").read())
    # TemaTest rows grouped by topic, tests numbered 1..n within it (the screens rely on both).
    for id_tema_test, (tema, test) in enumerate(sorted(tests), 1):
        assert test == 1 or (tema, test - 1) in tests, "tests must run 1..n in topic %d" % tema
        ids = tests[(tema, test)]
        db1.execute("INSERT INTO TemaTest (idTemaTest, idTema, idTest, numeroPreguntas, idsPregunta) VALUES (?,?,?,?,?)",
                    (id_tema_test, tema, test, len(ids), ", ".join(str(i) for i in ids)))
    db1.execute("UPDATE Temas SET numeroTest = (SELECT count(*) FROM TemaTest WHERE TemaTest.idTema = Temas.idTema)")
    empty = db1.execute("SELECT idTema FROM Temas WHERE numeroTest = 0").fetchall()
    assert not empty, "topics without tests: %s" % empty
    db1.commit()
    db1.execute("VACUUM")
    db1.close()


if __name__ == "__main__":
    build()
