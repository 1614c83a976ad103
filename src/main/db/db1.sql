-- DB1 (assets/temp_kakjdfiu_1lkjsdaf.mp3): every table but Preguntas. build.py runs this file,
-- then adds the TemaTest rows and Temas.numeroTest from preguntas.txt.
PRAGMA user_version = 1;
CREATE TABLE Configuracion (clave TEXT NOT NULL, valor TEXT);
CREATE TABLE secciones (idSeccion INTEGER PRIMARY KEY, seccion TEXT NOT NULL);
CREATE TABLE Temas (idTema INTEGER PRIMARY KEY, tema TEXT NOT NULL, idSeccion INTEGER NOT NULL,
  tipoJuego INTEGER NOT NULL DEFAULT -1, numeroTest INTEGER NOT NULL DEFAULT 0,
  estado INTEGER NOT NULL DEFAULT 0, iconoTema TEXT NOT NULL DEFAULT '');
CREATE TABLE TemaTest (idTemaTest INTEGER PRIMARY KEY, idTema INTEGER NOT NULL, idTest INTEGER NOT NULL,
  estado INTEGER NOT NULL DEFAULT 0, numeroPreguntas INTEGER NOT NULL DEFAULT 0,
  idsPregunta TEXT NOT NULL DEFAULT '', activo INTEGER NOT NULL DEFAULT 1);
CREATE TABLE TemaTest_Estadisticas (id INTEGER PRIMARY KEY AUTOINCREMENT, idTemaTest INTEGER NOT NULL,
  aciertos INTEGER NOT NULL, fallos INTEGER NOT NULL, fecha TEXT, preguntasFalladas TEXT);
CREATE TABLE Test (idTest INTEGER PRIMARY KEY, estado INTEGER NOT NULL DEFAULT 0,
  numeroPreguntas INTEGER NOT NULL DEFAULT 0, idsPregunta TEXT NOT NULL DEFAULT '', activo INTEGER NOT NULL DEFAULT 1);
CREATE TABLE Test_Estadisticas (id INTEGER PRIMARY KEY AUTOINCREMENT, idRelacion INTEGER NOT NULL,
  aciertos INTEGER NOT NULL, fallos INTEGER NOT NULL, fecha TEXT, preguntasFalladas TEXT);
CREATE TABLE ExamenesReales_Estadisticas (id INTEGER PRIMARY KEY AUTOINCREMENT, idExamen INTEGER NOT NULL,
  aciertos INTEGER NOT NULL, fallos INTEGER NOT NULL, fecha TEXT, preguntasFalladas TEXT);
CREATE TABLE App_eluniversodeandroid (idApp INTEGER PRIMARY KEY, nombre TEXT NOT NULL, app TEXT NOT NULL,
  rutaVersionPago TEXT NOT NULL, bottonColor TEXT NOT NULL, orden INTEGER NOT NULL DEFAULT 0,
  nombreIcono TEXT, numGrupo INTEGER NOT NULL DEFAULT 0);

-- Sections (the idSeccion extra of the test-type menu).
INSERT INTO secciones VALUES (1,'Conocimiento del Medio'),(2,'Lenguaje'),(3,'Matemáticas'),(4,'Inglés');

-- Topics. tipoJuego: 11 multiple choice, 12 fill the word, 14 fill the missing letter,
-- 15 sums and subtractions, 16 multiplication, 18 division.
INSERT INTO Temas (idTema, tema, idSeccion, tipoJuego) VALUES
 (1,'Los seres vivos',1,11),
 (2,'El cuerpo humano',1,11),
 (3,'El agua y el tiempo',1,11),
 (4,'Sinónimos y antónimos',2,11),
 (5,'Completa la palabra',2,12),
 (6,'¿B o V?',2,14),
 (7,'Sumas y restas',3,15),
 (8,'Multiplicaciones',3,16),
 (9,'Divisiones',3,18),
 (10,'Geometría',3,11),
 (11,'Animals',4,11),
 (12,'Colours and numbers',4,11),
 (13,'Spelling',4,12);

-- Other apps; this app's own row is needed by the other-apps screen and the promo panel.
INSERT INTO App_eluniversodeandroid VALUES
 (1,'Test Primaria','market://details?id=com.base.testEducaAprende.testPrimaria','market://details?id=com.base.testEducaAprende.testPrimaria','#3366CC',1,NULL,12),
 (2,'Juegos de Infantil','market://details?id=com.example.infantil','market://details?id=com.example.infantil','#CC3333',1,NULL,11),
 (3,'Tablas de multiplicar','market://details?id=com.example.tablas','market://details?id=com.example.tablas','#33AA55',2,NULL,12),
 (4,'Dictados de Primaria','market://details?id=com.example.dictados','market://details?id=com.example.dictados','#AA7722',1,NULL,13),
 (5,'Inglés para niños','market://details?id=com.example.ingles','market://details?id=com.example.ingles','#7744AA',1,NULL,14);
